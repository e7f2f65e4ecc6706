// Stand-in for the com.dough library: a parser of a JSON object body.
package com.dough.util;

import com.dough.mapping.SourceHelper;

public interface RequestStateModelParser<T> extends RequestStateParser<T, SourceHelper> {
}

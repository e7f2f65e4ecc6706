// Stand-in for the com.dough library: a parser of a JSON array body.
package com.dough.util;

import com.dough.mapping.SourceArrayHelper;

public interface RequestStateArrayParser<T> extends RequestStateParser<T, SourceArrayHelper> {
}

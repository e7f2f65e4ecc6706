/*
 * Request-tracked list of public orders that adds nothing to its base list type.
 */
package tasty.follow.model;

import com.dough.util.RequestStateList;

public class PublicOrders extends RequestStateList<PublicOrder> {
}

/*
 * Defines the display fields of a public order leg, where each constant pairs a Key with a
 * UiFormatter lambda that turns a PublicOrderLeg into display text. Most lambdas pass the leg's
 * security to a SecurityFormatter helper, and consumers read each constant through the
 * UiBouleField interface.
 */
package tasty.follow.ui;

import com.dough.boule.Key;
import com.dough.text.SecurityFormatter;
import com.dough.text.TextBundle;
import com.dough.trade.util.DataFormatUtil;

import jsinterop.annotations.JsType;

import tasty.follow.model.PublicOrderLeg;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

@JsType
public enum UiPublicOrderLeg implements UiBouleField<PublicOrderLeg> {
  /**
   * The action is not formatted directly but used as a nested lookup key into the SECURITY_PILL
   * text bundle.
   */
  ACTION(
      null,
      leg -> TextBundle.SECURITY_PILL.getNestedText(leg.getAction())
  ),
  DAYS_TO_EXPIRATION(
      null,
      leg -> SecurityFormatter.daysToExpiration(leg.getSecurity())
  ),
  EXPIRATION_DATE(
      null,
      leg -> SecurityFormatter.expirationDate(leg.getSecurity())
  ),
  OPTION_TYPE_SHORT(
      null,
      leg -> SecurityFormatter.callOrPutShort(leg.getSecurity())
  ),
  /**
   * The only field that combines the raw quantity with the position type as well as the security.
   */
  QUANTITY(
      null,
      leg -> DataFormatUtil.quantity(leg.getQuantity(), leg.getPositionType(), leg.getSecurity())
  ),
  STRIKE_PRICE(
      null,
      leg -> SecurityFormatter.strikePrice(leg.getSecurity())
  ),
  UNIT_DESCRIPTION(
      null,
      leg -> SecurityFormatter.unitDescription(leg.getSecurity())
  ),
  ;

  /**
   * Every constant passes null here, so getKey returns null for all of them.
   */
  private final Key key;
  private final UiFormatter<PublicOrderLeg> formatter;

  UiPublicOrderLeg(Key key, UiFormatter<PublicOrderLeg> formatter) {
    this.key = key;
    this.formatter = formatter;
  }

  public Key getKey() {
    return key;
  }

  @Override
  public UiFormatter<PublicOrderLeg> getFormatter() {
    return formatter;
  }
}

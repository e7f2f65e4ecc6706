/*
 * A trader in the follow feed. Its identity, name, slug, premium flag and experience level are
 * fixed, and one selected flag can change. Selection goes through a property keyed by
 * Property.selected, so observers are told whenever it flips.
 */
package tasty.follow.model;

import com.dough.boule.BouleBooleanProperty;
import com.dough.boule.BouleObject;
import com.dough.boule.Key;

public class Trader extends BouleObject {

    /**
     * May be null. The parser fills it from a numeric field cast to int.
     */
    private final Integer idInt;
    private final String name;
    private final String slug;
    private final boolean premiumTrader;
    /**
     * Null when the feed gave no level.
     */
    private final ExperienceLevel experienceLevel;
    private final BouleBooleanProperty selected = new BouleBooleanProperty(this, Property.selected);

    public Trader(Integer idInt, String name, String slug, boolean premiumTrader, ExperienceLevel experienceLevel) {
        this.idInt = idInt;
        this.name = name;
        this.slug = slug;
        this.premiumTrader = premiumTrader;
        this.experienceLevel = experienceLevel;
    }

    public Integer getIdInt() {
        return idInt;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isPremiumTrader() {
        return premiumTrader;
    }

    public ExperienceLevel getExperienceLevel() {
        return experienceLevel;
    }

    public boolean isSelected() {
        return selected.getValue();
    }

    public void setSelected(boolean isSelected) {
        selected.setValue(isSelected);
    }

    public enum ExperienceLevel {
        BEGINNER,
        INTERMEDIATE,
        EXPERT,
    }

    public enum Property implements Key {
        selected,
    }
}

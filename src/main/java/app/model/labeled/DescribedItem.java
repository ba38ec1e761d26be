/*
 * Abstract titled item whose description is fetched from its descriptor on each call, so toString
 * reflects the descriptor's current text.
 */
package app.model.labeled;

import org.jetbrains.annotations.NotNull;

/**
 * Item with a title whose description comes from a
 * {@link Describable} descriptor.
 */
public abstract class DescribedItem {
    @NotNull private Describable descriptor;
    @NotNull private String title;

    @NotNull
    public String getDescription() {
        return getDescriptor().getDescription();
    }

    @NotNull
    public Describable getDescriptor() {
        return descriptor;
    }

    @NotNull
    @Override
    public String toString() {
        String description = getDescription();

        // An empty description drops the brackets entirely. For example, title Pump with
        // description spare gives Pump (spare), while an empty description gives just Pump.
        boolean hasDescription =  description.length() > 0;

        return hasDescription ? this.title + " (" + description + ")" : this.title;
    }
}

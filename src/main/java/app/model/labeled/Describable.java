package app.model.labeled;

import app.annotations.nullability.NotNull;

/**
 * DescribedItem.toString appends this text in parentheses. Returning an empty string omits them.
 */
public interface Describable {
    @NotNull
    String getDescription();
}

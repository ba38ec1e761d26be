/*
 * Contract for anything that can supply a description string, declared never null.
 */
package app.model.labeled;

import org.jetbrains.annotations.NotNull;

public interface Describable {
    @NotNull
    String getDescription();
}

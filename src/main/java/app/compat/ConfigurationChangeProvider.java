/*
 * Declares adding and removing consumers of Configuration objects; implementers decide when and
 * how listeners are called.
 */
package app.compat;

public interface ConfigurationChangeProvider {
    void addOnConfigurationChangedListener(androidx.core.util.Consumer<android.content.res.Configuration> listener);

    void removeOnConfigurationChangedListener(androidx.core.util.Consumer<android.content.res.Configuration> listener);
}

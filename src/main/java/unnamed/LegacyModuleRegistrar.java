package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Hook for legacy modules to register their components.
 */
@Deprecated
public interface LegacyModuleRegistrar {
    /**
     * Receives the context and Glide alongside the Registry it may modify.
     */
    void registerComponents(Context context, Glide glide, Registry registry);
}

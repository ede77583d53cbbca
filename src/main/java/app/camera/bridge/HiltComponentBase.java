/*
 * Abstract Hilt activity-retained component type that also exposes entry points for building
 * activity components and reaching the retained lifecycle.
 */
package app.camera.bridge;

public abstract class HiltComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent { }

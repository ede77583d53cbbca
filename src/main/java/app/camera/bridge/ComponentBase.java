/*
 * Declares an abstract Hilt component type that exposes the activity-retained component builder
 * entry point.
 */
package app.camera.bridge;

public abstract class ComponentBase implements dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent { }

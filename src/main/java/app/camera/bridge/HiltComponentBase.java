package app.camera.bridge;

/**
 * Combines the component interfaces into one base type, with no members of its own.
 */
public abstract class HiltComponentBase implements entrypoint.ComponentEntryPoint, dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.f_2, component.GeneratedComponent { }

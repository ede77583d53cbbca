package app.camera.bridge;

public abstract class ComponentBase implements injector.ComponentInjector, component.GeneratedComponent { }

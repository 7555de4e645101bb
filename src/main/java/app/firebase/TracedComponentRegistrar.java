package app.firebase;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import p5.Component;
import p5.ComponentContainer;
import p5.ComponentRegistrarProcessor;

public class TracedComponentRegistrar implements ComponentRegistrarProcessor {
    public static Object traceComponent(String name, Component component, ComponentContainer container) {
        Object object;
        try {
            Trace.begin(name);
            object = component.h().a(container);
        }
        finally {
            // Runs even when the call above throws, keeping each begin matched by an end.
            Trace.end();
        }
        return object;
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        List components = new ArrayList();
        for (Component component : registrar.getComponents()) {
            final String name = component.i();
            if (name != null) {
                // A separate final copy because component is reassigned below, and lambdas capture
                // only effectively final locals.
                final Component traced = component;
                component = component.t(container -> TracedComponentRegistrar.traceComponent(name, traced, container));
            }
            components.add(component);
        }
        return components;
    }
}

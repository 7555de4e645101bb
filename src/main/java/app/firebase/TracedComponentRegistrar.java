/*
 * Wraps the factory of every named Firebase component so that building the component runs inside a
 * trace span named after it. processRegistrar rebuilds the registrar's component list and gives
 * each named component a factory that calls traceComponent. traceComponent pushes the name, runs
 * the original factory and pops the trace again.
 */
package app.firebase;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

public class TracedComponentRegistrar implements ComponentRegistrarProcessor {
    public static Object traceComponent(String name, Component component, ComponentContainer container) {
        Object object;
        try {
            FirebaseTrace.pushTrace(name);
            object = component.getFactory().create(container);
        }
        finally {
            // The pop sits in finally so that a factory that throws still leaves the trace stack
            // balanced.
            FirebaseTrace.popTrace();
        }
        return object;
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        List components = new ArrayList();
        for (Component component : registrar.getComponents()) {
            final String name = component.getName();
            // Components without a name go into the list unchanged.
            if (name != null) {
                // Keeps the unwrapped component before the loop variable is reassigned, so the
                // lambda calls the original factory and not itself.
                final Component traced = component;
                component = component.withFactory(container -> TracedComponentRegistrar.traceComponent(name, traced, container));
            }
            components.add(component);
        }
        return components;
    }
}

// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Serves a component instance over RMI through its remote interface. */
public class RemoteProxy
{
    /** Keeps each exported proxy alive until its dispose(): RMI itself holds it only weakly. */
    private static final Set<Remote> sExported = ConcurrentHashMap.newKeySet();

    /**
     * Exports a proxy of the interface that forwards each call to the component's public method
     * of the same name and parameter types; returns its stub. dispose() also unexports it.
     */
    public static <T extends Remote> T newProxyFor(Object component, Class<T> remoteInterface)
        throws RemoteException
    {
        Remote proxy = (Remote) Proxy.newProxyInstance(
            remoteInterface.getClassLoader(), new Class<?>[] {remoteInterface}, (self, method, args) -> {
                Method target = component.getClass().getMethod(method.getName(), method.getParameterTypes());
                try {
                    return target.invoke(component, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                } finally {
                    if (method.getName().equals("dispose") && method.getParameterCount() == 0) {
                        UnicastRemoteObject.unexportObject((Remote) self, true);
                        sExported.remove(self);
                    }
                }
            });
        sExported.add(proxy);
        return remoteInterface.cast(UnicastRemoteObject.exportObject(proxy, 0));
    }
}

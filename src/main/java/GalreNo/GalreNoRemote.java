/*
 * Declares a poolable remote interface for two MATLAB function calls, each taking an output count
 * and input arguments, plus dispose.
 */
package GalreNo;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface GalreNoRemote extends Poolable
{
    Object[] Lvbo(int nargout, Object... rhs) throws RemoteException;

    Object[] RDetect1(int nargout, Object... rhs) throws RemoteException;

    void dispose() throws RemoteException;
}

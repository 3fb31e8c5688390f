// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder.pooling;

/** Marks a component's remote interface. */
public interface Poolable extends java.rmi.Remote
{
}

package GalreNo;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GalreNo_2 extends MWComponentInstance<GalreNo_2>
{
    /**
     * Every live instance, guarded by the GalreNo_2 class lock. The constructor adds and dispose
     * removes, so disposeAllInstances can still reach instances a caller has lost.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Lvbo takes at most one input and yields at most one output. Every Lvbo overload, and main,
     * is checked against these limits.
     */
    private static final MWFunctionSignature sLvboSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "Lvbo",
                                /* max inputs = */ 1,
                                /* has varargin = */ false);
    /**
     * RDetect1 takes at most one input and yields up to four outputs.
     */
    private static final MWFunctionSignature sRDetect1Signature =
        new MWFunctionSignature(/* max outputs = */ 4,
                                /* has varargout = */ false,
                                /* function name = */ "RDetect1",
                                /* max inputs = */ 1,
                                /* has varargin = */ false);

    private GalreNo_2(MWMCR mcr) throws MWException
    {

        // Registration happens only after super(mcr) returns, so a failed construction leaves
        // nothing in sInstances.
        super(mcr);
        // add this to the set of open instances
        // so that disposeAllInstances can close it
        synchronized(GalreNo_2.class) {
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the GalreNo component which
     * can be used to call MATLAB functions, using the default
     * component options.
     *
     * See Javadoc {@link GalreNo_2#dispose() here} for more details.
     */
    public GalreNo_2() throws MWException
    {
        this(GalreNoMCRFactory.newInstance());
    }

    /**
     * One directory serves as both the CTF extraction target and the CTF source.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(
            new MWCtfExtractLocation( path ),
            new MWCtfDirectorySource( path ));
    }

    /**
     * Constructs a new instance of the GalreNo component which
     * can be used to call MATLAB functions. The component is extracted
     * to and loaded from the given directory.
     *
     * See Javadoc {@link GalreNo_2#dispose() here} for more details.
     */
    public GalreNo_2(String path) throws MWException
    {
        this(GalreNoMCRFactory.newInstance(getPathToComponentOptions(path)));
    }

    /**
     * Constructs a new instance of the GalreNo component which
     * can be used to call MATLAB functions, using the given
     * component options.
     *
     * See Javadoc {@link GalreNo_2#dispose() here} for more details.
     */
    public GalreNo_2(MWComponentOptions options) throws MWException
    {
        this(GalreNoMCRFactory.newInstance(options));
    }

    /**
     * Frees native resources associated with this object
     */
    public void dispose()
    {
        try {
            // Removal sits in finally, so an instance whose native dispose throws still leaves
            // sInstances and is not disposed a second time by disposeAllInstances.
            super.dispose();
        } finally {
            synchronized(GalreNo_2.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Invokes the Java main method of the MATLAB component, passing the
     * command-line arguments passed to this method.
     * @param args Command-line arguments passed to the MATLAB component.
     * @see com.mathworks.toolbox.javabuilder.internal.MWMCR#runMain(MWFunctionSignature, String[]) MWMCR.runMain
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = GalreNoMCRFactory.newInstance();
            // The component's main entry is run with the Lvbo signature.
            mcr.runMain( sLvboSignature, args );
            mcr.dispose();
        } catch (Throwable t) {
            // Any Throwable, including a failure to start the MCR, is printed rather than
            // propagated, so main never ends by exception.
            t.printStackTrace();
        }
    }

    /**
     * Frees native resources associated with all open instances
     */
    public static void disposeAllInstances()
    {
        synchronized(GalreNo_2.class) {
            // iterate over a copy, since dispose() removes from sInstances
            for (Disposable disposable : new ArrayList<Disposable>(sInstances)) {
                disposable.dispose();
            }
            sInstances.clear();
        }
    }

    /**
     * Provides the standard interface for calling the <code>Lvbo</code>
     * MATLAB function with 1 input argument.
     * 
     *
     * Input arguments to standard interface methods may be passed as sub-class
     * extensions of the {@link com.mathworks.toolbox.javabuilder.MWArray
     * MWArray} class, or as arrays of any supported Java type (scalar or
     * array). Arguments passed as Java types are converted to MATLAB arrays
     * according to default conversion rules.
     *
     * @param lhs Array in which to place output.
     * @param rhs The inputs to the MATLAB function 
     * @throws MWException An error has occurred during the function call or
     *                     conversion of return arguments.
     *
     * @see com.mathworks.toolbox.javabuilder.MWArray
     */
    public void Lvbo(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList returns fixed-size lists backed by lhs and rhs, so outputs set through the
        // list land in the caller's lhs array. The rhs elements are passed as given, without
        // getRhsCompat.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sLvboSignature);
    }

    /**
     * Provides the standard interface for calling the <code>Lvbo</code>
     * MATLAB function.  This method will allocate a return array of 
     * length nargout if nargout is specified.  No support for varargin or 
     * varargout.
     *
     * Input arguments to standard interface methods may be passed as sub-class
     * extensions of the {@link com.mathworks.toolbox.javabuilder.MWArray
     * MWArray} class, or as arrays of any supported Java type (scalar or
     * array). Arguments passed as Java types are converted to MATLAB arrays
     * according to default conversion rules.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function
     * @return Array of length nargout containing the function outputs. Outputs
     *         are returned as sub-class extensions of the {@link 
     *         com.mathworks.toolbox.javabuilder.MWArray MWArray} class.
     * @throws MWException An error has occurred during the function call.
     *
     * @see com.mathworks.toolbox.javabuilder.MWArray
     */
    public Object[] Lvbo(int nargout, Object... rhs) throws MWException
    {
        // nargout alone sizes the result. A value of 0 gives an empty array, and a negative value
        // throws NegativeArraySizeException before MATLAB is reached. For example, nargout = 1
        // returns a one-element array.
        Object[] lhs = new Object[nargout];
        // Unlike the array overload, the varargs are adapted to the signature by getRhsCompat
        // before the call.
        fMCR.invoke(Arrays.asList(lhs),                     
                                  MWMCR.getRhsCompat(rhs, sLvboSignature),
                    sLvboSignature);
        return lhs;
    }

    /**
     * Provides the standard interface for calling the <code>RDetect1</code>
     * MATLAB function with 1 input argument and up to 4 outputs.
     * 
     *
     * Input arguments to standard interface methods may be passed as sub-class
     * extensions of the {@link com.mathworks.toolbox.javabuilder.MWArray
     * MWArray} class, or as arrays of any supported Java type (scalar or
     * array). Arguments passed as Java types are converted to MATLAB arrays
     * according to default conversion rules.
     *
     * @param lhs Array in which to place output.
     * @param rhs The inputs to the MATLAB function 
     * @throws MWException An error has occurred during the function call or
     *                     conversion of return arguments.
     *
     * @see com.mathworks.toolbox.javabuilder.MWArray
     */
    public void RDetect1(Object[] lhs, Object[] rhs) throws MWException
    {
        // The output count comes from the caller's lhs length, since the list is a view of that
        // array.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sRDetect1Signature);
    }

    /**
     * Provides the standard interface for calling the <code>RDetect1</code>
     * MATLAB function.  This method will allocate a return array of 
     * length nargout if nargout is specified.  No support for varargin or 
     * varargout.
     *
     * Input arguments to standard interface methods may be passed as sub-class
     * extensions of the {@link com.mathworks.toolbox.javabuilder.MWArray
     * MWArray} class, or as arrays of any supported Java type (scalar or
     * array). Arguments passed as Java types are converted to MATLAB arrays
     * according to default conversion rules.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function
     * @return Array of length nargout containing the function outputs. Outputs
     *         are returned as sub-class extensions of the {@link 
     *         com.mathworks.toolbox.javabuilder.MWArray MWArray} class.
     * @throws MWException An error has occurred during the function call.
     *
     * @see com.mathworks.toolbox.javabuilder.MWArray
     */
    public Object[] RDetect1(int nargout, Object... rhs) throws MWException
    {
        // nargout sizes the result: 4 asks for every declared output, and 2 returns a two-element
        // array. A negative value throws NegativeArraySizeException before the call.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),                     
                                  MWMCR.getRhsCompat(rhs, sRDetect1Signature),
                    sRDetect1Signature);
        return lhs;
    }

    /**
     * Provides the standard interface for calling the <code>Lvbo</code>
     * MATLAB function.
     *
     * Input arguments to standard interface methods may be passed as sub-class
     * extensions of the {@link com.mathworks.toolbox.javabuilder.MWArray
     * MWArray} class, or as arrays of any supported Java type (scalar or
     * array). Arguments passed as Java types are converted to MATLAB arrays
     * according to default conversion rules.
     *
     * @param lhs Array in which to place output.
     * @param rhs The inputs to the MATLAB function 
     * @throws MWException An error has occurred during the function call or
     *                     conversion of return arguments.
     *
     * @see com.mathworks.toolbox.javabuilder.MWArray
     */
    public void Lvbo(List lhs, List rhs) throws MWException
    {
        // The caller's own lists go to invoke unchanged, with no wrapping and no getRhsCompat
        // adaptation.
        fMCR.invoke(lhs, rhs, sLvboSignature);
    }


    /**
     * Provides the standard interface for calling the <code>RDetect1</code>
     * MATLAB function.
     *
     * Input arguments to standard interface methods may be passed as sub-class
     * extensions of the {@link com.mathworks.toolbox.javabuilder.MWArray
     * MWArray} class, or as arrays of any supported Java type (scalar or
     * array). Arguments passed as Java types are converted to MATLAB arrays
     * according to default conversion rules.
     *
     * @param lhs Array in which to place output.
     * @param rhs The inputs to the MATLAB function 
     * @throws MWException An error has occurred during the function call or
     *                     conversion of return arguments.
     *
     * @see com.mathworks.toolbox.javabuilder.MWArray
     */
    public void RDetect1(List lhs, List rhs) throws MWException
    {
        // The caller's own lists go to invoke unchanged, with no wrapping and no getRhsCompat
        // adaptation.
        fMCR.invoke(lhs, rhs, sRDetect1Signature);
    }






}

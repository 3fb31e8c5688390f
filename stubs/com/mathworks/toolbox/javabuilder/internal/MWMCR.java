// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.MWNumericArray;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/** A component's functions, each call run by a new octave-cli process. */
public class MWMCR
{
    private final MWCtfSource fSource;
    private final File fExtractLocation;
    private volatile boolean fDisposed;

    private MWMCR(MWCtfSource source, File extractLocation)
    {
        fSource = source;
        fExtractLocation = extractLocation;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> factoryClass,
                                    String componentName, String componentId, int[] version)
    {
        return new MWMCR(options.getCtfSource(), options.getExtractLocation().folder(componentName));
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls the function with nargout = lhs.size() and puts its outputs into lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        String[] outputs = new String[lhs.size()];
        StringBuilder save = new StringBuilder();
        for (int i = 0; i < outputs.length; i++) {
            outputs[i] = "o" + i;
            save.append("out = [out sprintf('%d ', size(o" + i + ")) ':' sprintf(' %.17g', double(o" + i
                        + ")) \"\\n\"];\n");
        }
        String[] lines = run(signature, (outputs.length == 0 ? "" : "[" + String.join(", ", outputs) + "] = ")
                             + call(signature, rhs.toArray()) + ";\n" + save).split("\n");
        for (int i = 0; i < outputs.length; i++) {
            String[] parts = lines[i + 1].split(":", -1);
            int[] dimensions = Arrays.stream(parts[0].trim().split(" ")).mapToInt(Integer::parseInt).toArray();
            double[] data = parts[1].isBlank() ? new double[0] : Arrays.stream(parts[1].trim().split(" "))
                .mapToDouble(v -> Double.parseDouble(v.replace("Inf", "Infinity"))).toArray();
            // Every output becomes an MWNumericArray of doubles here, so text turns into character
            // codes. The MATLAB Runtime instead returns other MWArray kinds, such as MWCharArray,
            // for non-numeric outputs.
            lhs.set(i, new MWNumericArray(dimensions, data));
        }
    }

    /** Calls the function on the command-line arguments and shows its result as Octave does. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        run(signature, call(signature, args) + "\n");
    }

    public void dispose()
    {
        fDisposed = true;
    }

    private static String call(MWFunctionSignature signature, Object[] args) throws MWException
    {
        String[] inputs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            inputs[i] = toOctave(args[i]);
        }
        return signature.fName + "(" + String.join(", ", inputs) + ")";
    }

    /** Turns a String, Number, double[], double[][] or MWNumericArray into an Octave expression. */
    private static String toOctave(Object value) throws MWException
    {
        if (value instanceof String) {
            return "char(" + toOctave(((String) value).chars().asDoubleStream().toArray()) + ")";
        } else if (value instanceof Number) {
            return toOctave(new double[] {((Number) value).doubleValue()});
        } else if (value instanceof double[][]) {
            double[][] matrix = (double[][]) value;
            int rows = matrix.length;
            int columns = rows == 0 ? 0 : matrix[0].length;
            double[] data = new double[rows * columns];
            for (int i = 0; i < data.length; i++) {
                data[i] = matrix[i % rows][i / rows];
            }
            return "reshape(" + toOctave(data) + ", " + rows + ", " + columns + ")";
        } else if (value instanceof MWNumericArray) {
            MWNumericArray array = (MWNumericArray) value;
            return "reshape(" + toOctave(array.getDoubleData()) + ", "
                + Arrays.toString(array.getDimensions()) + ")";
        } else if (!(value instanceof double[])) {
            throw new MWException("Unsupported input type: " + value);
        }
        StringBuilder row = new StringBuilder("[");
        for (double d : (double[]) value) {
            row.append(Double.isInfinite(d) ? (d > 0 ? "Inf" : "-Inf") : Double.toString(d)).append(' ');
        }
        return row.append(']').toString();
    }

    /**
     * Runs the script in octave-cli with the function's folder on the path. The script adds its
     * outputs to out, a line each; returns them after a first line "ok", or throws Octave's error.
     */
    private String run(MWFunctionSignature signature, String script) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The component has been disposed.");
        }
        Path scriptFile = null;
        Path resultFile = null;
        try {
            File folder = fSource.functionFolder(signature.fName, fExtractLocation);
            scriptFile = Files.createTempFile("mcr", ".m");
            resultFile = Files.createTempFile("mcr", ".out");
            Files.writeString(scriptFile, "addpath(" + toOctave(folder.getAbsolutePath()) + ");\n"
                + "f = fopen(" + toOctave(resultFile.toString()) + ", 'w');\nout = '';\n"
                + "try\n" + script + "fprintf(f, 'ok\\n%s', out);\n"
                + "catch err\nfprintf(f, '%s', err.message);\nend\nfclose(f);\n");
            // Each call starts a separate octave-cli process running a generated script, unlike
            // the MATLAB Runtime, which runs the component's compiled functions inside the Java
            // process.
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc", scriptFile.toString())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            octave.getInputStream().transferTo(System.out);
            System.out.flush();
            int exitCode = octave.waitFor();
            String result = Files.readString(resultFile);
            if (result.startsWith("ok\n")) {
                return result;
            }
            throw new MWException(result.isEmpty() ? "octave-cli exited with code " + exitCode : result);
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        } finally {
            for (Path file : new Path[] {scriptFile, resultFile}) {
                if (file != null) {
                    file.toFile().delete();
                }
            }
        }
    }
}

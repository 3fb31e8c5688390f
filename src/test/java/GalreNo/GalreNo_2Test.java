/*
 * Checks the GalreNo_2 component end to end: the Lvbo filter, the RDetect1 beat detector, the
 * command-line main, where functions are loaded from, disposal, error reporting, and serving the
 * component through a remote interface. Each test builds its own component, calls it with plain
 * Java arrays, strings or numbers, and reads results back as MWNumericArray values. The synthetic
 * signal from ecg() is shared by the detector and remote tests. Its fixed seed keeps the expected
 * beat positions exact.
 */
package GalreNo;

import static org.junit.jupiter.api.Assertions.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.MWNumericArray;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GalreNo_2Test
{
    /**
     * JUnit gives each test a new empty folder, so extracted files and written .m files never
     * carry over between tests.
     */
    @TempDir
    Path dir;

    private static double[] values(Object array)
    {
        return ((MWNumericArray) array).getDoubleData();
    }

    /** 10 s at 360 Hz: beats of height 1 at 1-based samples 150, 450, ... over a drifting baseline. */
    private static double[] ecg()
    {
        // Seed 1 makes the noise repeatable. With d = (i + 1) % 300 - 150, the Gaussian bump peaks
        // at 1 where (i + 1) % 300 is 150: 1-based samples 150, 450, …, 3450. That is 12 beats,
        // 300 samples apart, or 72 beats a minute at 360 Hz; the sine with a 3000-sample period
        // makes the baseline drift.
        Random random = new Random(1);
        double[] x = new double[3600];
        for (int i = 0; i < x.length; i++) {
            double d = (i + 1) % 300 - 150;
            x[i] = 2 + 0.5 * Math.sin(2 * Math.PI * i / 3000) + Math.exp(-d * d / 18) + 0.01 * random.nextGaussian();
        }
        return x;
    }

    @Test
    void lvboRemovesOffsetAndNoiseInAllThreeForms() throws Exception
    {
        Random random = new Random(2);
        double[] x = new double[20000];
        for (int i = 0; i < x.length; i++) {
            // Offset 5, a 1 Hz sine at 360 Hz (period 360 samples) and noise with standard
            // deviation 0.2. The filter must bring the mean within 0.05 of 0 and cut the summed
            // sample-to-sample change below a third.
            x[i] = 5 + Math.sin(2 * Math.PI * i / 360) + 0.2 * random.nextGaussian();
        }
        GalreNo_2 component = new GalreNo_2();
        MWNumericArray y = (MWNumericArray) component.Lvbo(1, x)[0];
        assertArrayEquals(new int[] {1, x.length}, y.getDimensions());
        assertEquals(0, Arrays.stream(y.getDoubleData()).average().getAsDouble(), 0.05);
        double[] data = y.getDoubleData();
        double roughnessIn = 0, roughnessOut = 0;
        for (int i = 1; i < x.length; i++) {
            roughnessIn += Math.abs(x[i] - x[i - 1]);
            roughnessOut += Math.abs(data[i] - data[i - 1]);
        }
        assertTrue(roughnessOut < roughnessIn / 3);
        // In the Object[] and List forms, the size of the output container sets how many outputs
        // are requested, and both must match the direct call's data.
        Object[] lhs = new Object[1];
        component.Lvbo(lhs, new Object[] {x});
        List<Object> list = Arrays.asList(new Object[1]);
        component.Lvbo(list, List.of(x));
        assertArrayEquals(data, values(lhs[0]));
        assertArrayEquals(data, values(list.get(0)));
        component.dispose();
    }

    @Test
    void mainPrintsTheFilteredFile() throws Exception
    {
        Path file = dir.resolve("ecg.txt");
        Files.writeString(file, "1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            GalreNo_2.main(new String[] {file.toString()});
        } finally {
            // Restoring System.out in finally stops a failing main from leaving later output
            // captured.
            System.setOut(out);
        }
        // the 5-sample means 2 2.5 3 4 ... 8 8.5 9, less their mean 5.5
        assertTrue(printed.toString().matches("(?s)ans =.*-3\\.5000 +-3\\.0000 +-2\\.5000 +-1\\.5000 .* 3\\.5000\\s*"),
                   printed.toString());
    }

    @Test
    void componentsTakeTheirFunctionsFromTheClassPathOrAFolder() throws Exception
    {
        Path cache = dir.resolve("cache");
        // With an explicit extract location, the packaged Lvbo.m must be copied into that folder,
        // as the check below confirms.
        GalreNo_2 fromOptions = new GalreNo_2(new MWComponentOptions(new MWCtfExtractLocation(cache.toString())));
        // the 5-sample means 2 4 4 5, less their mean 3.75
        assertArrayEquals(new double[] {-1.75, 0.25, 0.25, 1.25},
                          values(fromOptions.Lvbo(1, new double[] {1, 2, 3, 10})[0]), 1e-12);
        assertTrue(Files.exists(cache.resolve("Lvbo.m")));
        // A folder source uses the .m files found there, so this doubling Lvbo replaces the
        // packaged filter: {1, 2} gives {2, 4}.
        Files.writeString(dir.resolve("Lvbo.m"), "function y = Lvbo(x)\ny = 2 * x;\n");
        GalreNo_2 fromFolder = new GalreNo_2(dir.toString());
        assertArrayEquals(new double[] {2, 4}, values(fromFolder.Lvbo(1, new double[] {1, 2})[0]));
    }

    @Test
    void disposedInstancesRefuseCalls() throws Exception
    {
        GalreNo_2 component = new GalreNo_2();
        // Disposing all instances also disables one created earlier, so its next call throws.
        GalreNo_2.disposeAllInstances();
        assertThrows(MWException.class, () -> component.Lvbo(1, 1.0));
    }

    @Test
    void octaveErrorsArriveAsMWException() throws Exception
    {
        GalreNo_2 component = new GalreNo_2();
        // The text of a String argument reaches the function, and Octave's load error comes
        // through unchanged as the exception message. Asking for two outputs from a one-output
        // function fails the same way.
        MWException missing = assertThrows(MWException.class, () -> component.Lvbo(1, "missing.txt"));
        assertEquals("load: unable to find file missing.txt", missing.getMessage());
        MWException outputs = assertThrows(MWException.class, () -> component.Lvbo(2, 1.0));
        assertTrue(outputs.getMessage().contains("too many outputs"), outputs.getMessage());
        component.dispose();
    }

    @Test
    void rDetect1FindsTheBeatsOfTheFilteredSignal() throws Exception
    {
        GalreNo_2 component = new GalreNo_2();
        Object filtered = component.Lvbo(1, ecg())[0];
        // Four outputs give the beat locations, a second array with one entry per beat, the
        // intervals between beats, and the rate: 360 * 60 / 300 = 72.
        Object[] result = component.RDetect1(4, filtered);
        double[] locs = values(result[0]);
        assertEquals(12, locs.length);
        for (int k = 0; k < locs.length; k++) {
            assertEquals(150 + 300 * k, locs[k]);
        }
        assertEquals(12, values(result[1]).length);
        assertArrayEquals(new double[] {300, 300, 300, 300, 300, 300, 300, 300, 300, 300, 300}, values(result[2]));
        assertArrayEquals(new double[] {72}, values(result[3]), 1e-9);
        Object[] locsAlone = component.RDetect1(1, filtered);
        assertEquals(1, locsAlone.length);
        assertArrayEquals(locs, values(locsAlone[0]));
        // A flat signal of 100 zeros has no beats, so the locations are empty and the rate is NaN.
        Object[] flat = component.RDetect1(4, new double[100]);
        assertEquals(0, values(flat[0]).length);
        assertTrue(Double.isNaN(values(flat[3])[0]));
        component.dispose();
    }

    @Test
    void theRemoteStubCallsTheComponentUntilDisposed() throws Exception
    {
        GalreNo_2 component = new GalreNo_2();
        // The proxy forwards each interface call to the component, so results match direct calls
        // and failures arrive as RemoteException carrying the message. After remote.dispose(),
        // calls through it fail.
        GalreNoRemote remote = RemoteProxy.newProxyFor(component, GalreNoRemote.class);
        double[] x = ecg();
        assertArrayEquals(values(component.Lvbo(1, x)[0]), values(remote.Lvbo(1, x)[0]));
        Object[] direct = component.RDetect1(4, x);
        Object[] remoteResult = remote.RDetect1(4, x);
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(values(direct[i]), values(remoteResult[i]));
        }
        RemoteException missing = assertThrows(RemoteException.class, () -> remote.Lvbo(1, "missing.txt"));
        assertTrue(missing.getMessage().contains("unable to find file missing.txt"), missing.getMessage());
        remote.dispose();
        assertThrows(RemoteException.class, () -> remote.Lvbo(1, x));
    }
}

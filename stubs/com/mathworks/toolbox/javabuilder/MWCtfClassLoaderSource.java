// Stand-in for the MATLAB Runtime's Java API: runs the component's own .m functions with GNU Octave.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/** The component's .m files are class-path resources in the given class's package. */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;
    private final Set<File> fExtracted = new HashSet<File>();

    public MWCtfClassLoaderSource(Class<?> componentClass)
    {
        fClass = componentClass;
    }

    public synchronized File functionFolder(String function, File extractLocation) throws IOException
    {
        File target = new File(extractLocation, function + ".m");
        if (fExtracted.add(target)) {
            try (InputStream in = fClass.getResourceAsStream(function + ".m")) {
                if (in != null) {
                    Files.createDirectories(extractLocation.toPath());
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return extractLocation;
    }
}

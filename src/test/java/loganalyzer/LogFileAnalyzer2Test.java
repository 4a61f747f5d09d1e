/*
 * Checks LogFileAnalyzer2's whole report against text built by the helpers shared from
 * LogFileAnalyzerTest. The expected reports show only the last hit, with one line before it and
 * two after.
 */
package loganalyzer;

import static loganalyzer.LogFileAnalyzerTest.section;
import static loganalyzer.LogFileAnalyzerTest.write;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFileAnalyzer2Test {

    @TempDir
    Path dir;

    @Test
    void keepsOnlyTheLastHitWithOneLineBeforeAndTwoAfter() throws IOException {
        String path = write(dir, "a", "ERROR one", "c", "d", "e", "f", "g", "ERROR two", "i", "j", "k");
        assertEquals(section("ERROR", 8, 7, "g", "ERROR two", "i", "j"),
                LogFileAnalyzer2.analyzeLogFile(path, List.of("ERROR")));
    }

    @Test
    void hitRightAfterASectionShowsTheLineJustBeforeIt() throws IOException {
        String path = write(dir, "a", "b", "c", "d", "ERROR one", "f", "g", "ERROR two", "i", "j", "k");
        assertEquals(section("ERROR", 8, 7, "g", "ERROR two", "i", "j"),
                LogFileAnalyzer2.analyzeLogFile(path, List.of("ERROR")));
    }
}

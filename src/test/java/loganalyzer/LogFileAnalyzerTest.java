/*
 * Tests LogFileAnalyzer against a log written into a fresh temporary directory for each test,
 * comparing the whole report to text built by section. The expected reports keep three lines of
 * context on each side, cut off at the file's edges. They hold at most the last five sections and
 * name the first listed keyword when a line holds several. When nothing matches, the report is an
 * empty string.
 */
package loganalyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFileAnalyzerTest {

    @TempDir
    Path dir;

    /**
     * Writes the lines to app.log in dir, replacing any earlier file, and returns its path as a
     * string; LogFileAnalyzer2Test reuses this.
     */
    static String write(Path dir, String... lines) throws IOException {
        return Files.write(dir.resolve("app.log"), Arrays.asList(lines)).toString();
    }

    // One report section: the header, then the given lines numbered from 'from', then the footer
    static String section(String keyword, int at, int from, String... lines) {
        StringBuilder s = new StringBuilder("======> Found Keyword : '" + keyword + "' at Line : " + at + " <=============\n\n");
        for (String line : lines) {
            s.append("Line ").append(from++).append(": ").append(line).append("\n");
        }
        return s.append("==============XXX==========\n\n\n").toString();
    }

    @Test
    void oneHitShowsThreeLinesBeforeAndAfter() throws IOException {
        String path = write(dir, "a", "b", "c", "d", "ERROR x", "f", "g", "h", "i");
        assertEquals(section("ERROR", 5, 2, "b", "c", "d", "ERROR x", "f", "g", "h"),
                LogFileAnalyzer.analyzeLogFile(path, List.of("ERROR")));
    }

    @Test
    void hitRightAfterASectionShowsTheLinesJustBeforeIt() throws IOException {
        String path = write(dir, "a", "b", "c", "d", "ERROR one", "f", "g", "h", "ERROR two", "j", "k", "l", "m");
        assertEquals(section("ERROR", 5, 2, "b", "c", "d", "ERROR one", "f", "g", "h")
                + section("ERROR", 9, 6, "f", "g", "h", "ERROR two", "j", "k", "l"),
                LogFileAnalyzer.analyzeLogFile(path, List.of("ERROR")));
    }

    @Test
    void keepsOnlyTheLastFiveSections() throws IOException {
        List<String> lines = new ArrayList<>();
        String expected = "";
        for (int hit = 1; hit <= 7; hit++) {
            lines.addAll(List.of("x", "x", "x", "ERROR " + hit, "x", "x", "x"));
            // Hits 1 and 2 are left out because only the last five of the seven sections are
            // expected.
            if (hit > 2) {
                expected += section("ERROR", hit * 7 - 3, hit * 7 - 6, "x", "x", "x", "ERROR " + hit, "x", "x", "x");
            }
        }
        String path = write(dir, lines.toArray(new String[0]));
        assertEquals(expected, LogFileAnalyzer.analyzeLogFile(path, List.of("ERROR")));
    }

    @Test
    void lineWithTwoKeywordsNamesTheFirstInTheList() throws IOException {
        String path = write(dir, "WARN then ERROR");
        assertEquals(section("ERROR", 1, 1, "WARN then ERROR"),
                LogFileAnalyzer.analyzeLogFile(path, List.of("ERROR", "WARN")));
    }

    @Test
    void contextStopsAtTheFileEdgesAndNoHitGivesEmpty() throws IOException {
        String path = write(dir, "a", "b", "ERROR x");
        assertEquals(section("ERROR", 3, 1, "a", "b", "ERROR x"),
                LogFileAnalyzer.analyzeLogFile(path, List.of("ERROR")));
        // The same file with a keyword that never appears yields an empty report.
        assertEquals("", LogFileAnalyzer.analyzeLogFile(path, List.of("FATAL")));
    }

    @Test
    void missingFileThrows() {
        assertThrows(IOException.class,
                () -> LogFileAnalyzer.analyzeLogFile(dir.resolve("none.log").toString(), List.of("ERROR")));
    }
}

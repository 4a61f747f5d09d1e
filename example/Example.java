/*
 * Runs both analyzers on one log file and keyword list, printing each report under its own label.
 */
import java.util.Arrays;
import java.util.List;
import loganalyzer.LogFileAnalyzer;
import loganalyzer.LogFileAnalyzer2;

public class Example {

    // Usage: java -cp target/classes example/Example.java app.log ERROR Exception
    public static void main(String[] args) throws Exception {
        // The first argument is the log path and the rest are keywords; with no arguments this
        // throws before anything prints.
        List<String> keywords = Arrays.asList(args).subList(1, args.length);
        System.out.println("LogFileAnalyzer:");
        System.out.print(LogFileAnalyzer.analyzeLogFile(args[0], keywords));
        System.out.println("LogFileAnalyzer2:");
        System.out.print(LogFileAnalyzer2.analyzeLogFile(args[0], keywords));
    }
}

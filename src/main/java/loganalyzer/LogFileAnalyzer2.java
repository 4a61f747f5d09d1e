package loganalyzer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class LogFileAnalyzer2 {

    /**
     * Returns only the final match in the file, with up to two lines before it and two after, or
     * an empty string when no line matches.
     */
    public static String analyzeLogFile(String filePath, List<String> keywords) throws IOException {
        StringBuilder result = new StringBuilder();
        String line;
        int lineNumber = 0;
        LinkedList<String> previousTwoLines = new LinkedList<>();
        LinkedList<String> matchedSections = new LinkedList<>();

        try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
            while ((line = br.readLine()) != null) {
                lineNumber++;

                // Maintain only the last 2 lines
                previousTwoLines.add("Line " + lineNumber + ": " + line);
                if (previousTwoLines.size() > 2) {
                    previousTwoLines.removeFirst();
                }

                // Check for keywords
                for (String keyword : keywords) {
                    // An empty keyword matches every line.
                    if (line.contains(keyword)) {
                        StringBuilder section = new StringBuilder();
                        section.append("======> Found Keyword : '").append(keyword).append("' at Line : ").append(lineNumber).append(" <=============\n\n");

                        // Append the previous line plus the current line
                        for (String prevLine : previousTwoLines) {
                            section.append(prevLine).append("\n");
                        }

                        // Append the next 2 lines from the file
                        for (int i = 0; i < 2; i++) {
                            lineNumber++;
                            line = br.readLine();
                            // Near end of file the section is just shorter. The outer loop then
                            // reads null and stops.
                            if (line == null) {
                                break;
                            }
                            section.append("Line ").append(lineNumber).append(": ").append(line).append("\n");
                            // Keep the window current, so a later hit shows the lines right before it
                            previousTwoLines.add("Line " + lineNumber + ": " + line);
                            if (previousTwoLines.size() > 2) {
                                previousTwoLines.removeFirst();
                            }
                        }

                        section.append("==============XXX==========\n\n\n");
                        matchedSections.add(section.toString());

                        // Maintain only the last matched section
                        if (matchedSections.size() > 1) {
                            matchedSections.removeFirst();
                        }
                        break; // Stop checking for other keywords once one is found
                    }
                }
            }
        }

        // Append all matched sections to the result
        for (String section : matchedSections) {
            result.append(section);
        }

        return result.toString();
    }
}

package mentor.utilities.report;

public class ReportShowOptionsFrame {
}

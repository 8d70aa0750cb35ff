package mentorcore.utilities.impl.jasperreports;

public class UtilityJasperReports {
}

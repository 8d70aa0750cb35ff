package mentorcore.utilities.impl.jasperreports;

import mentorcore.util.CoreReportUtil;

public class UtilityJasperReports {

    /**
     * The root folder of the compiled reports.
     */
    public static String getPathReports() {
        return CoreReportUtil.getPathReports();
    }
}

package mentorcore.tools;

import com.touchcomp.basementortools.tools.date.ToolDate;

/**
 * The date tools under another name (see ToolDate).
 */
public class DateUtil extends ToolDate {
}

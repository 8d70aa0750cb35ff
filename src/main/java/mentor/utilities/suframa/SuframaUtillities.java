package mentor.utilities.suframa;

public class SuframaUtillities {
}

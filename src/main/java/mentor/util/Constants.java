package mentor.util;

public class Constants {
}

package utilities;

public class MarshallerUtil {
}

package contatocore.util;

public class ZipUtils {
}

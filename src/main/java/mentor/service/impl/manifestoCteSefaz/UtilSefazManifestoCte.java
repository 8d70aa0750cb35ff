package mentor.service.impl.manifestoCteSefaz;

public class UtilSefazManifestoCte {
}

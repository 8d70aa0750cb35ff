package mentor.service.impl.notafiscalterceiros;

public class AuxDownloadXMLNFe {
}

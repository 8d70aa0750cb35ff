package mentor.service.impl.exportarimportarbi;

public class AuxImportarBIXLSHash {
}

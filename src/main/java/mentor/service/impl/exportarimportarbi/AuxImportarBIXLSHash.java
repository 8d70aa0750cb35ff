package mentor.service.impl.exportarimportarbi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.jdom2.Element;

/**
 * Reads an Excel sheet into one map a row, for listeners that build their own objects: the map's
 * "campo" elements give each key (nome) and its column (coluna, 1-based).
 */
class AuxImportarBIXLSHash {

    List<HashMap> processFile(Element bi, String dados, Integer linhaInicial, Integer linhaFinal, boolean usarFormatacaoExcel) throws IOException {
        DataFormatter formatter = new DataFormatter();
        List<HashMap> ret = new ArrayList<>();
        for (Row row : AuxImportarBIXLS.getLinhas(dados, linhaInicial, linhaFinal)) {
            HashMap h = new HashMap();
            for (Element campo : bi.getChildren("campo")) {
                int coluna = Integer.parseInt(campo.getAttributeValue("coluna").trim()) - 1;
                h.put(campo.getAttributeValue("nome"), AuxImportarBIXLS.getTexto(row.getCell(coluna), usarFormatacaoExcel, formatter));
            }
            ret.add(h);
        }
        return ret;
    }
}

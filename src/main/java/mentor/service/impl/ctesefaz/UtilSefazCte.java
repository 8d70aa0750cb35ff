package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;

import cteapplication2.exception.CteException;

import java.io.File;

/**
 * The calls of the CT-e version 3.00 to the tax authority, in one place.
 */
public class UtilSefazCte {

    private static final UtilSefazCte INSTANCE = new UtilSefazCte();

    public static UtilSefazCte getInstance() {
        return INSTANCE;
    }

    /**
     * The XML of the lot, unsigned, written to the file. It is made by the tax authority's CT-e 3.00
     * library, which this installation does not have.
     */
    public void gerarArquivoLoteCteSemValidadeV300(LoteFaturamentoCTe lote, File arquivo) throws CteException {
        throw new CteException("A geração do XML do CT-e 3.00 depende da biblioteca de CT-e da Sefaz, que não está disponível.");
    }
}

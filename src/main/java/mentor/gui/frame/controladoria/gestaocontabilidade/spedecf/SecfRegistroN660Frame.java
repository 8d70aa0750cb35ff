package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoMensalCsllEstimativaLucroReal;

import mentorcore.dao.CoreBaseDAO;

/**
 * The N660 register of the SPED ECF (Cálculo da CSLL Mensal por Estimativa): codes of its dynamic table and their values.
 */
public class SecfRegistroN660Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroN660Frame() {
        super("N660", "Cálculo da CSLL Mensal por Estimativa");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfCalculoMensalCsllEstimativaLucroReal();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfCalculoMensalCsllEstimativaLucroReal.class);
    }
}

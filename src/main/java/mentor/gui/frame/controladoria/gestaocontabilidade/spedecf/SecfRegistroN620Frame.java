package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoMensalIprjEstimativaLucroReal;

import mentorcore.dao.CoreBaseDAO;

/**
 * The N620 register of the SPED ECF (Cálculo do IRPJ Mensal por Estimativa): codes of its dynamic table and their values.
 */
public class SecfRegistroN620Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroN620Frame() {
        super("N620", "Cálculo do IRPJ Mensal por Estimativa");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfCalculoMensalIprjEstimativaLucroReal();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfCalculoMensalIprjEstimativaLucroReal.class);
    }
}

package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfInfOptanteRefis;

import mentorcore.dao.CoreBaseDAO;

/**
 * The Y680 register of the SPED ECF (information of Refis optants): for each month, the codes of
 * its dynamic table and their values.
 */
public class SecfRegistroY680Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroY680Frame() {
        super("Y680", "Informações de Optantes pelo Refis");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfInfOptanteRefis();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfInfOptanteRefis.class);
    }
}

package mentor.gui.frame.pessoas.tomadorprestador;

import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The billing units of an RPS taker/provider, shown inside its screen, which hands the list in and
 * reads it back.
 */
public class UnidadeFatTomPrestRPSFrame extends BasePanel {

    private TomadorPrestadorRPSFrame pessoaTransporteFrame;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(UnidadeFatTomPrestRPS.class);
    }

    public void setPessoaTransporteFrame(TomadorPrestadorRPSFrame pessoaTransporteFrame) {
        this.pessoaTransporteFrame = pessoaTransporteFrame;
    }
}

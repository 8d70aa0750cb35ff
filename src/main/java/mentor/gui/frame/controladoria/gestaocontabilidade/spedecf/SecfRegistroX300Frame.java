package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;

import mentorcore.dao.CoreBaseDAO;

/**
 * The X300 register of the SPED ECF (operations abroad: exports (income of foreign currency)).
 */
public class SecfRegistroX300Frame extends SecfRegistroOperExteriorFrame {

    @Override
    protected Object novoRegistro() {
        return new SecfOperExteriorExportacao();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfOperExteriorExportacao.class);
    }
}

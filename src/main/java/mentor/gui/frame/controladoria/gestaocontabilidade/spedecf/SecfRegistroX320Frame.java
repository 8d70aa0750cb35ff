package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;

import mentorcore.dao.CoreBaseDAO;

/**
 * The X320 register of the SPED ECF (operations abroad: imports (outflow of foreign currency)).
 */
public class SecfRegistroX320Frame extends SecfRegistroOperExteriorFrame {

    @Override
    protected Object novoRegistro() {
        return new SecfOperExteriorImportacao();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfOperExteriorImportacao.class);
    }
}

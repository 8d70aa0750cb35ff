package mentor.gui.frame.financeiro.grupologtitulos;

import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of the change logs of titles; the collection center opens it on a title.
 */
public class GrupoLogTitulosFrame extends BasePanel {

    private Titulo titulo;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(LogTitulos.class);
    }

    /**
     * Takes the title a new log is made for.
     */
    public void carregarDadosNewLogCentralCobranca(Titulo titulo) throws FrameDependenceException {
        if (titulo == null) {
            throw new FrameDependenceException("Informe o título.");
        }
        this.titulo = titulo;
    }
}

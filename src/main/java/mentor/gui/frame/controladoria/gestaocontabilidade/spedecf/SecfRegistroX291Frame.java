package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoFavorecida;

import mentorcore.dao.CoreBaseDAO;

/**
 * The X291 register of the SPED ECF (Operações com o Exterior - Pessoa Vinculada/Interposta/País com Tributação Favorecida): codes of its dynamic table and their values.
 */
public class SecfRegistroX291Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroX291Frame() {
        super("X291", "Operações com o Exterior - Pessoa Vinculada/Interposta/País com Tributação Favorecida");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfOperExteriorTributacaoFavorecida();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfOperExteriorTributacaoFavorecida.class);
    }
}

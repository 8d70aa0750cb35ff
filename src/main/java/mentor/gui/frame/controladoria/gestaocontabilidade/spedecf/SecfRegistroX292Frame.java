package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoNaoFavorecida;

import mentorcore.dao.CoreBaseDAO;

/**
 * The X292 register of the SPED ECF (Operações com o Exterior - Pessoa Não Vinculada/Não Interposta/País sem Tributação Favorecida): codes of its dynamic table and their values.
 */
public class SecfRegistroX292Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroX292Frame() {
        super("X292", "Operações com o Exterior - Pessoa Não Vinculada/Não Interposta/País sem Tributação Favorecida");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfOperExteriorTributacaoNaoFavorecida();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfOperExteriorTributacaoNaoFavorecida.class);
    }
}

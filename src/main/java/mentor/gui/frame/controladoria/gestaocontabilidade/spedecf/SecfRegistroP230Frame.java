package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoIsencaoLucroPresumido;

import mentorcore.dao.CoreBaseDAO;

/**
 * The P230 register of the SPED ECF (Cálculo da Isenção e Redução do Lucro Presumido): codes of its dynamic table and their values.
 */
public class SecfRegistroP230Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroP230Frame() {
        super("P230", "Cálculo da Isenção e Redução do Lucro Presumido");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfCalculoIsencaoLucroPresumido();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfCalculoIsencaoLucroPresumido.class);
    }
}

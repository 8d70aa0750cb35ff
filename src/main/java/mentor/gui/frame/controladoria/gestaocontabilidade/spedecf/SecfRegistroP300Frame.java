package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroPresumido;

import mentorcore.dao.CoreBaseDAO;

/**
 * The P300 register of the SPED ECF (Cálculo do IRPJ com Base no Lucro Presumido): codes of its dynamic table and their values.
 */
public class SecfRegistroP300Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroP300Frame() {
        super("P300", "Cálculo do IRPJ com Base no Lucro Presumido");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfCalculoIrpjLucroPresumido();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfCalculoIrpjLucroPresumido.class);
    }
}

package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Pessoa;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of an employee; the person screen opens it for its person with its first settings.
 */
public class ColaboradorFrame extends BasePanel {

    private Pessoa pessoa;

    private boolean ativo;
    private boolean addNoturnoHabitualmente;
    private boolean horasExtrasHabitualmente;
    private boolean gerarArredondamento;
    private String numeroRegistro;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(Colaborador.class);
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Takes the person the record is made for.
     */
    public void preencherPessoa(Pessoa p) {
        setPessoa(p);
    }

    public void setChkAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public void setChkAddNoturnoHabitualmente(boolean addNoturnoHabitualmente) {
        this.addNoturnoHabitualmente = addNoturnoHabitualmente;
    }

    public void setChcHorasExtrasHabitualmente(boolean horasExtrasHabitualmente) {
        this.horasExtrasHabitualmente = horasExtrasHabitualmente;
    }

    public void setChkGerarArredondamento(boolean gerarArredondamento) {
        this.gerarArredondamento = gerarArredondamento;
    }

    public void setTxtNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }
}

/*
 * Holds a list of Patch entries, each a bean with a number, description, caminho, url,
 * responsavel, date, versaoPath and code. There is no logic here: the types only carry data
 * through getters and setters.
 */
package mentor.gui.frame.dadosbasicos.versaomentor;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The patches published for the versions, as the patch file on the update server lists them.
 */
public class DTOPatches {

    /**
     * The list starts as an empty LinkedList, so getPath returns a usable list until setPath
     * replaces it. The getter returns this same list instance, so changes a caller makes to it
     * change this object.
     */
    private List<Patch> path = new LinkedList<>();

    public List<Patch> getPath() {
        return path;
    }

    public void setPath(List<Patch> path) {
        this.path = path;
    }

    /**
     * This class is static, so a Patch can be created without an enclosing DTOPatches.
     */
    public static class Patch {

        private Long numero;
        private String descricao;
        private String caminho;
        private String url;
        private String responsavel;
        /**
         * Date is mutable, and the getter and setter pass the same instance in and out with no
         * copy.
         */
        private Date data;
        private String versaoPath;
        private Long versaoPathCodigo;

        public Long getNumero() {
            return numero;
        }

        public void setNumero(Long numero) {
            this.numero = numero;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getCaminho() {
            return caminho;
        }

        public void setCaminho(String caminho) {
            this.caminho = caminho;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getResponsavel() {
            return responsavel;
        }

        public void setResponsavel(String responsavel) {
            this.responsavel = responsavel;
        }

        public Date getData() {
            return data;
        }

        public void setData(Date data) {
            this.data = data;
        }

        public String getVersaoPath() {
            return versaoPath;
        }

        public void setVersaoPath(String versaoPath) {
            this.versaoPath = versaoPath;
        }

        public Long getVersaoPathCodigo() {
            return versaoPathCodigo;
        }

        public void setVersaoPathCodigo(Long versaoPathCodigo) {
            this.versaoPathCodigo = versaoPathCodigo;
        }
    }
}

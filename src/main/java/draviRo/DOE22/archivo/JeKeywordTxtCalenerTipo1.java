/*
 * Holds a keyword parsed from a colon or equals line, leaving its type empty.
 */
package draviRo.DOE22.archivo;

public class JeKeywordTxtCalenerTipo1 extends JeKeywordTxtCalener {

    public JeKeywordTxtCalenerTipo1(JeCommandTxtCalener padre, String nombre, String valor) {
        this.padre = padre;
        this.nombre = nombre;
        this.valor = valor;
        this.tipo = "";
    }

}

package draviRo.DOE22.archivo;

import java.util.ArrayList;

/**
 * Command of a Calener text file: type, object name, and keywords in read order.
 */
public class JeCommandTxtCalener {
    
    String command;
    String Uname;
    
    /// Listado de keywords pertenecientes al mismo commandobjeto
    ArrayList<JeKeywordTxtCalener> keywords = new ArrayList<JeKeywordTxtCalener>();

    public JeCommandTxtCalener(String command, String Uname) {
        this.command = command;
        this.Uname = Uname;
    }
    
    /** Obtiene el nombre del objeto del commando
     */
    public String getUname() {
        return this.Uname;
    }

    /** Obtiene el tipo de commando
     */
    public String getCommand() {
        return this.command;
    }
    
    /** A&ntilde;ade una keyword al commando
     */
    public void addKeyword(JeKeywordTxtCalener kw) {
        this.keywords.add(kw);
    }

    /** Obtiene el n&uacute;mero de keywords
     */
    public int getNKeywords() {
        return this.keywords.size();
    }

    /** Obtiene la keyword i-&eacute;sima
     */
    public JeKeywordTxtCalener getKeyword(int i) {
        // Only checked with assertions enabled; otherwise an invalid index throws from
        // ArrayList.get.
        assert (i > -1 && i < this.keywords.size());
        return this.keywords.get(i);
    }
    
    /** Obtiene la keyword indicada por el nombre en el commando
     */
    public JeKeywordTxtCalener getKeyword(String nombreKeyword) {
        for (int i=0;i<this.keywords.size();i++) {
            // First keyword with that exact name, or null if none.
            if (this.keywords.get(i).getNombre().equals(nombreKeyword)) return this.keywords.get(i);
        }
        return null;
    }

}
